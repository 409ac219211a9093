/*
 * Launches the converter either as an applet, whose start method runs a complete conversion, or
 * from main, which builds the converter with a new window as its container. The WLC2XML
 * constructor performs the whole conversion, so both paths block until it is done.
 */
package com.milaza.Tanach.WLC2XML;

import com.milaza.Utilities.SuperContainer;

import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * The Main WLC2XML object created as an Applet.
 */
public class WLC2XMLMain extends JApplet {
    private static final long serialVersionUID = 20070730L;

    /**
     * Main program local converter.
     */
    static WLC2XML converter;


    @Override
    public void init() {
    }

    @Override
    public void start() {
        converter = new WLC2XML(this);
        setVisible(true);
    }

    @Override
    public void stop() {
        converter.stop();
    }

    public static void main(String args[]) {
        // The flag is a constant false, so main takes the JFrame branch. The dialog branch, which
        // exits the JVM after converting, runs only if this value is changed.
        boolean Dialog = false; // Dialog or Frame?
        Frame SuperFrame = SuperContainer.getParentFrame(new JFrame());
        if (Dialog) {
            JDialog WLC2XMLDialog = new JDialog(SuperFrame, true);
            converter = new WLC2XML(WLC2XMLDialog);
            System.exit(0);
        } else {
            JFrame ThisFrame = new JFrame();
            converter = new WLC2XML(ThisFrame);
        }
    }
}
