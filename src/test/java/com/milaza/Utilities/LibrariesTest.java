/*
 * Checks Fmt's fixed-width formatting and file-name helpers, HexPrint and its Fmt counterpart, and
 * FileChooser's memory of where its dialog stood. The chooser test drives a real Swing dialog, so
 * it needs a display. showOpenDialog blocks, so it is started with invokeLater and returns its
 * result through a CompletableFuture. Meanwhile the test thread polls for the showing dialog and
 * acts on it through invokeAndWait on the event thread.
 */
package com.milaza.Utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.milaza.Tanach.WLC2XML.Utilities.HexPrint;

import java.awt.Point;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

public class LibrariesTest {

    @Test
    public void fmtFixedWidthRules() {
        Fmt F = new Fmt();
        // An integer too wide for its width is printed as stars across that width. 3.14159 in
        // width 8 with 2 decimals gives "    3.14". 1.0 in width 3 gives exclamation marks, while
        // 123456.7 in width 5 gives stars.
        assertEquals("   5|***|    3.14|!!!|*****", F.i(5, 4) + "|" + F.i(12345, 3) + "|" + F.f(3.14159, 8, 2) + "|"
                + F.f(1.0, 3, 2) + "|" + F.f(123456.7, 5, 1));
        // prepad marks an overlong string with exclamation marks instead of cutting it, and
        // deblank removes every space.
        assertEquals("  ab|ab  |!!!|---|abc", F.prepad("ab", 4) + "|" + F.postpad("ab", 4) + "|" + F.prepad("12345", 3)
                + "|" + F.fill("-", 3) + "|" + F.deblank(" a b c "));
        // removeExtension removes only the last extension. getExtension lowercases and returns
        // empty for a name starting with a dot or ending in one.
        assertEquals("XYX.txt|XYX|abc|xml||", F.removeExtension("XYX.txt.spa") + "|"
                + F.removeExtension(F.removeExtension("XYX.txt.spa")) + "|" + F.removeExtension("abc") + "|"
                + F.getExtension("A.XML") + "|" + F.getExtension(".profile") + "|" + F.getExtension("name."));
    }

    @Test
    public void hexPrintGroupsAndLines() {
        byte[] b = { 1, 2, 3, (byte) 0xFF, 0x5A };
        // Bytes are printed in groups of two, each followed by a space, with two groups per line,
        // so the fifth byte starts a new line.
        assertEquals("0102 03FF \n5A", HexPrint.hexPrint(b, 2, 2));
        assertEquals("0102 03FF \n5A", new Fmt().hexPrint(b, 2, 2));
        // With the extra argument of 1, output stops after the first group.
        assertEquals("0102 ", HexPrint.hexPrint(b, 2, 2, 1));
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 seconds), for any showing JDialog.
     */
    static JDialog shown() throws InterruptedException {
        for (int k = 0; k < 200; k++) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) return (JDialog) w;
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog shown");
    }

    @Test
    public void fileChooserReopensWhereItWasClosed() throws Exception {
        FileChooser chooser = new FileChooser();
        // Setting the location before showing places the dialog there.
        chooser.setLocation(new Point(40, 30));
        CompletableFuture<Integer> first = new CompletableFuture<Integer>();
        SwingUtilities.invokeLater(() -> first.complete(chooser.showOpenDialog(null)));
        JDialog dialog = shown();
        Point[] opened = new Point[1];
        SwingUtilities.invokeAndWait(() -> {
            opened[0] = dialog.getLocation();
            dialog.setLocation(200, 150);
            // Moving the dialog and then cancelling on the event thread ends showOpenDialog with
            // CANCEL_OPTION; the chooser must keep the moved location.
            chooser.cancelSelection();
        });
        assertEquals(JFileChooser.CANCEL_OPTION, first.get(10, TimeUnit.SECONDS).intValue());
        assertEquals(new Point(40, 30), opened[0]);
        assertEquals(new Point(200, 150), chooser.getLocation());

        CompletableFuture<Integer> second = new CompletableFuture<Integer>();
        SwingUtilities.invokeLater(() -> second.complete(chooser.showOpenDialog(null)));
        // The second opening must appear where the first was left, not at the location set at
        // first.
        JDialog again = shown();
        SwingUtilities.invokeAndWait(() -> {
            opened[0] = again.getLocation();
            // Selects the pom.xml resolved against the working folder and approves it.
            chooser.setSelectedFile(new File("pom.xml").getAbsoluteFile());
            chooser.approveSelection();
        });
        assertEquals(JFileChooser.APPROVE_OPTION, second.get(10, TimeUnit.SECONDS).intValue());
        assertEquals(new Point(200, 150), opened[0]);
        assertEquals("pom.xml", chooser.getSelectedFile().getName());
    }
}
