/*
 * Lets the user pick one of the bundled demo images and loads it on a background thread. The
 * constructor shows the list rather than this form. Choosing an entry or Load records the path and
 * starts ImageLoadTask, which reads the path, midlet, list, display and info form through the
 * static accessors. It stores the loaded images back through the setters. Back returns to the
 * previous screen, and Ok on the info form returns to the list.
 */
package qrcode;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class DemoForm extends Form implements CommandListener {
	private Displayable        previous;
	private Form               infoForm;
	private QRCodeImage        qrImage;
	private Command backCommand, loadCommand, okCommand;
    private Display display;
	private J2MEQRCodeMidlet midlet;
	private List fileList;
	private String selectedPath; 
	private Image image;
	
	public DemoForm(J2MEQRCodeMidlet midlet, Displayable previous) {
		super("Demo Decode QRCode - ");

		this.backCommand = new Command("Back", Command.BACK, 1);
		this.loadCommand = new Command("Load", Command.BACK, 2);
		this.okCommand = new Command("Ok", Command.OK, 3);
		this.previous = previous;
		this.midlet = midlet;
		this.display = J2MEQRCodeMidlet.display;
		
		fileList = new List("DEMO", List.IMPLICIT);
		// Each entry is a resource path taken from the root of the application's resources, which
		// is why each one begins with a slash.
		fileList.append("/chinese.png", null);
		fileList.append("/sample.png", null);
		fileList.append("/callme.png", null);
		fileList.append("/rtsp.png", null);
		fileList.append("/test1.jpg", null);
		fileList.append("/test2.jpg", null);
		fileList.append("/test3.jpg", null);
		fileList.append("/test4.jpg", null);
		fileList.append("/test5.jpg", null);
		fileList.addCommand(this.backCommand);
		fileList.addCommand(this.loadCommand);
		fileList.setCommandListener(this);

		infoForm = new Form("INFO");
		infoForm.addCommand(okCommand);
		infoForm.setCommandListener(this);
		
		display.setCurrent(fileList);
	}
	
	public final void commandAction(Command c, Displayable s) {
		if(c==backCommand) {
	    	display.setCurrent(previous);						
		} else if ( c == List.SELECT_COMMAND || c == loadCommand) {
			// selectedPath must be set before the thread starts, because ImageLoadTask reads it
			// back. A null string falls back to the first entry.
			selectedPath = fileList.getString(fileList.getSelectedIndex());
			if(selectedPath==null) selectedPath = fileList.getString(0);
			
			// Every listed path starts with "/", so for the current list this check always passes.
			// Any other entry would return without loading.
			if ( selectedPath.toLowerCase().startsWith("/") ) {
				infoForm.deleteAll();
				infoForm.append("Loading, please wait... \n");
				display.setCurrent(infoForm);

				new Thread(new ImageLoadTask(this)).start();
				return;
			}
		} else if(c==okCommand){
			display.setCurrent(fileList);						
		}
	}

    static Image setImage(DemoForm F, Image image) { return F.image = image; }
    static String getSelectedPath(DemoForm F) { return F.selectedPath; }
    static J2MEQRCodeMidlet getMidlet(DemoForm F) { return F.midlet; }
	static QRCodeImage setQrImage(DemoForm F, QRCodeImage qrImage) { return F.qrImage  = qrImage; }
    static List getFileList(DemoForm F) { return F.fileList; }
    static Image getImage(DemoForm F) { return F.image; }
    static QRCodeImage getQrImage(DemoForm F) { return F.qrImage; } 
    static Display getDisplay(DemoForm F) { return F.display; }
    static Form getInfoForm(DemoForm F) { return F.infoForm; }
}
