package com.milaza.Utilities;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * Wraps the container a program runs in (an applet, a frame or a dialog) and gives its content
 * pane and the frame that owns it.
 */
public class SuperContainer {
	Container InputContainer;

	public SuperContainer(Container InputContainer) {
		this.InputContainer = InputContainer;
	}

	/** The component itself when it is a Frame, else the Frame it lies in (null when none). */
	public static Frame getParentFrame(Component C) {
		if (C instanceof Frame) return (Frame) C;
		return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, C);
	}

	public Container getContentPane() {
		if (InputContainer instanceof RootPaneContainer)
			return ((RootPaneContainer) InputContainer).getContentPane();
		return InputContainer;
	}

	public Frame superFrame() {
		return getParentFrame(InputContainer);
	}

	/** True when the program runs as an applet, whose host keeps the JVM running. */
	public boolean isApplet() {
		return InputContainer instanceof Applet;
	}
}
