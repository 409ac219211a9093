package com.milaza.Utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * A JFileChooser that shows its dialog at a stored location
 * and remembers where the dialog was when it was closed.
 *
 */
public class FileChooser extends JFileChooser {

   static final long serialVersionUID = 20080111L;

   private JDialog dialog;
   Point Location;

   private int returnValue = JFileChooser.ERROR_OPTION;

   /**
    * Rebuilds the modal dialog on every call and blocks until it is hidden, then disposes it and
    * returns APPROVE_OPTION, CANCEL_OPTION or ERROR_OPTION.
    */
   @Override
   public int showDialog(Component parent, String approveButtonText) {

      // A null text keeps the dialog type already set, for example by showOpenDialog.
      if (approveButtonText != null) {
         setApproveButtonText(approveButtonText);
         setDialogType(JFileChooser.CUSTOM_DIALOG);
      }
      // Frame is null when parent has no Frame ancestor.
      Frame frame =
         parent instanceof Frame ?
         (Frame)parent :
         (Frame)SwingUtilities.getAncestorOfClass(Frame.class, parent);
      String title = getUI().getDialogTitle(this);
      dialog = new JDialog(frame, title, true);
      dialog.addWindowListener(new WindowAdapter() {
         @Override
         public void windowClosing(WindowEvent e) {
            // Closing from the title bar counts as cancel but leaves Location unchanged.
            returnValue = CANCEL_OPTION;
         }
      });
      // Adding this chooser takes it out of any earlier dialog.
      dialog.getContentPane().add(this, BorderLayout.CENTER);
      // Placed before pack() makes its window, so the window is made there.
      if (Location != null) {
         dialog.setLocation(Location);
      }
      dialog.pack();
      rescanCurrentDirectory();
      // Stays ERROR_OPTION only if the dialog is hidden without approve, cancel or closing.
      returnValue = ERROR_OPTION;
      dialog.setVisible(true);
      dialog.dispose();
      return returnValue;
   }

   @Override
   public void approveSelection() {
      if (dialog != null) {
         // Read before hiding so the next showDialog reopens here.
         Location = dialog.getLocation();
      }
      returnValue = JFileChooser.APPROVE_OPTION;
      if (dialog != null) {
         dialog.setVisible(false);
      }
      super.approveSelection();
   }

   @Override
   public void cancelSelection() {
      if (dialog != null) {
         Location = dialog.getLocation();
      }
      returnValue = JFileChooser.CANCEL_OPTION;
      if (dialog != null) {
         dialog.setVisible(false);
      }
      super.cancelSelection();
   }

   /**
    * Stores the dialog position instead of moving the chooser; null lets pack place it.
    */
   @Override
   public void setLocation(Point p) {
      Location = p;
   }

   @Override
   public Point getLocation() {
      return Location;
   }

   public static void main(String[] s) throws Exception {

      // Show dummy frame so we have something to
      // associate our dialog with
      JFrame frame = new JFrame("FileChooser test");
      frame.setVisible(true);

      Point InitialLocation = new Point(1000, 500);
      System.out.println("Initial location : " + InitialLocation);

      JFileChooser chooser = new FileChooser();
      chooser.setLocation(InitialLocation);
      int returnVal = chooser.showOpenDialog(frame);
      switch (returnVal) {
         case JFileChooser.ERROR_OPTION:
            System.out.println("An error occurred");
            break;
         case JFileChooser.APPROVE_OPTION:
            System.out.println("You chose to open this file: " +
                    chooser.getSelectedFile().getName());
            break;
         case JFileChooser.CANCEL_OPTION:
            System.out.println("Cancelled");
            break;
      }
      System.out.println("Final location : " + chooser.getLocation());
      System.exit(0);
   }
}
