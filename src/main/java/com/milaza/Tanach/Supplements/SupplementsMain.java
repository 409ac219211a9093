/*
 * Starts the supplements program either as an applet, whose start and stop forward to a
 * Supplements object, or as a standalone application through main.
 */
package com.milaza.Tanach.Supplements;

import com.milaza.Utilities.SuperContainer;

import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Defines a main class to run an application.<p>
 *
 * @See Supplements
 * <p>
 */
public class SupplementsMain extends JApplet {
    static final long serialVersionUID = 4729397013544140061L;
    static Supplements supplements;

    @Override
    public void init() {
        
    }
    
    @Override
    public void start() {
        supplements = new Supplements(this);
        setVisible(true);
    }
    
    @Override
    public void stop() {
        // Relies on start having already created supplements.
        supplements.stop();
    }
    
    public static void main(String[] args) {
        boolean Dialog = false;
        Frame SuperFrame = SuperContainer.getParentFrame(new JFrame());
        // Dialog is fixed to false, so only the frame branch runs; the dialog branch would end the
        // JVM once the Supplements constructor returns.
        if (Dialog) {
            JDialog SupplementsDialog = new JDialog(SuperFrame,true);
            supplements = new Supplements(SupplementsDialog);
            System.exit(0);
        } else {
            JFrame SupplementsFrame = new JFrame();
            supplements = new Supplements(SupplementsFrame);
        }
    }
}
