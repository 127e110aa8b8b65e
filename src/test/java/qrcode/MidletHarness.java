package qrcode;

import static org.junit.Assert.assertNotSame;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the real MIDlet in MicroEmulator's headless mode (one per test class, which surefire gives
 * a JVM of its own) and works its screens as key presses would.
 */
abstract class MidletHarness {
	static List menu;

	@BeforeClass
	public static void startMidlet() throws Exception {
		new File(System.getProperty("user.home"), ".microemulator/filesystem/e:").mkdirs();
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
				"--impl", "org.microemu.cldc.file.FileSystem", "qrcode.J2MEQRCodeMidlet" });
		menu = (List) waitFor("QRCode");
	}

	@Before
	public void showMenu() throws Exception {
		J2MEQRCodeMidlet.display.setCurrent(menu);
		waitFor("QRCode");
	}

	static Displayable current() {
		return J2MEQRCodeMidlet.display == null ? null : J2MEQRCodeMidlet.display.getCurrent();
	}

	/** Waits until the current screen's title matches the pattern. */
	static Displayable waitFor(String title) throws Exception {
		for (int i = 0; i < 300; i++) {
			Displayable d = current();
			if (d != null && d.getTitle() != null && d.getTitle().matches(title))
				return d;
			Thread.sleep(50);
		}
		throw new AssertionError("no screen titled " + title + ", showing " + current().getTitle());
	}

	/** Waits until the MIDlet has ended and MicroEmulator's launcher has taken its place. */
	static void assertEnded() throws Exception {
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == J2MEQRCodeMidlet.midlet; i++)
			Thread.sleep(50);
		assertNotSame(J2MEQRCodeMidlet.midlet, MIDletBridge.getCurrentMIDlet());
	}

	static CommandListener listener(Displayable d) throws Exception {
		Field f = Displayable.class.getDeclaredField("listener");
		f.setAccessible(true);
		return (CommandListener) f.get(d);
	}

	/** The command that selecting the item fires: a link's Link, null for plain text. */
	static Command defaultCommand(Item item) throws Exception {
		Field f = Item.class.getDeclaredField("defaultCommand");
		f.setAccessible(true);
		return (Command) f.get(item);
	}

	/** Fires the current screen's command with the given label. */
	static void press(String label) throws Exception {
		Displayable d = current();
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		Vector commands = (Vector) m.invoke(d);
		for (int i = 0; i < commands.size(); i++) {
			Command c = (Command) commands.elementAt(i);
			if (c.getLabel().equals(label)) {
				listener(d).commandAction(c, d);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + d.getTitle());
	}

	/** Selects an entry of the current list, as the select key does. */
	static void select(int index) throws Exception {
		List list = (List) current();
		list.setSelectedIndex(index, true);
		listener(list).commandAction(List.SELECT_COMMAND, list);
	}

	static void type(String label, String text) {
		Form form = (Form) current();
		for (int i = 0; i < form.size(); i++)
			if (form.get(i) instanceof TextField && label.equals(form.get(i).getLabel()))
				((TextField) form.get(i)).setString(text);
	}

	/** Waits for the info form to show more than its pending text, and returns what it shows. */
	static String outcome(String pending) throws Exception {
		Form info = (Form) waitFor("INFO");
		for (int i = 0; i < 100 && (info.size() == 0
				|| ((StringItem) info.get(0)).getText().startsWith(pending)); i++)
			Thread.sleep(50);
		return ((StringItem) info.get(0)).getText();
	}

	/** From the menu, opens the demo entry's image. */
	static void demo(int entry) throws Exception {
		select(1);
		waitFor("DEMO");
		select(entry);
		waitFor("QRCode - ");
	}

	/** From the menu, encodes the text and returns the form, once the code is shown. */
	static EncodeForm encode(String text) throws Exception {
		select(0);
		EncodeForm form = (EncodeForm) waitFor("Encode QRCode - ");
		type("Encode String", text);
		press("Encode");
		waitFor("QRCode - ");
		return form;
	}
}
