/*
 * Starts the DH marking run as an applet or from the command line; either way the whole run
 * happens inside the DHMarker constructor, and the applet's stop is passed on to DHMarker.stop.
 */
package com.milaza.Tanach.DHMarker;

import com.milaza.Utilities.SuperContainer;

import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**  <b>Display marking of DH sources on WLC Tanach.</b>
 */

public class DHMarkerMain
  extends JApplet {
      
    private static final long serialVersionUID = 20070801L;

      // The running marker

      static DHMarker A;

      @Override
      public void init() { }
	
      @Override
      public void start() {
          // The constructor writes every output book before it returns, so the applet is made
          // visible only after the run.
          A = new DHMarker(this);
          setVisible(true);
      }

      @Override
      public void stop() {
          A.stop();
      }

      public static void main( String[] args )
      {
          boolean Dialog = false;
          Frame SuperFrame = SuperContainer.getParentFrame(new JFrame());
          if (Dialog) {
              JDialog DHMarkerDialog = new JDialog(SuperFrame, true);
                  A = new DHMarker(DHMarkerDialog);
                  System.exit(0);
          } else {
             JFrame DHMarkerFrame = new JFrame();
             A = new DHMarker(DHMarkerFrame);
          }
      }
  }
