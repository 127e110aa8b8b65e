/*
 * Builds the main menu when the MIDlet starts and routes its commands. Exit ends the MIDlet, entry
 * 0 shows an encode form, and any other selection opens a demo form; each screen is handed the
 * menu to go back to.
 */
package qrcode;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * Shows the main menu, from which the Encode and Demo screens open.
 */
public final class J2MEQRCodeMidlet extends MIDlet implements CommandListener {
	/**
	 * Set in startApp before the menu is shown. Other screens switch through it, so it is null
	 * until the MIDlet has started.
	 */
	static Display display;
	static J2MEQRCodeMidlet midlet;
	// The MMS application id that MessageSendThread appends to the address.
	static final String applicationId = "qrcode";

	private List menu;
	private Command exitCommand;

	protected void startApp() {
		midlet = this;
		display = Display.getDisplay(this);

		exitCommand = new Command("Exit", Command.EXIT, 1);
		menu = new List("QRCode", List.IMPLICIT);
		menu.append("Encode", null);
		menu.append("Demo", null);
		menu.addCommand(exitCommand);
		menu.setCommandListener(this);
		display.setCurrent(menu);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public final void commandAction(Command c, Displayable s) {
		if (c == exitCommand) {
			notifyDestroyed();
		} else if (menu.getSelectedIndex() == 0) {
			display.setCurrent(new EncodeForm(menu));
		} else {
			new DemoForm(this, menu);
		}
	}
}
