/*
 * Takes up to 42 characters of text and encodes them as a QR code on a background thread. Encode
 * copies the field contents into text, shows the info form and starts EncodeTask. The task
 * converts the resulting module matrix to bytes and to an image through the static wrappers and
 * stores both back through the setters. Ok on the info form returns to this form, and Back returns
 * to the previous screen.
 */
package qrcode;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

public final class EncodeForm extends Form 
		implements CommandListener {
	/**
	 * Package-visible field. commandAction writes it before the task thread starts, and EncodeTask
	 * reads it.
	 */
	String text;

	private TextField textField;
	private Command backCommand, encodeCommand, okCommand;
	private Displayable previous;
	private QRCodeImage qrEncoded;
	private Image qrImage;
	private byte[] qrData;
	private Form infoForm;

	public EncodeForm(Displayable previous) {
		super("Encode QRCode - ");

		okCommand = new Command("Ok", Command.OK, 3);
		backCommand = new Command("Back", Command.BACK, 1);
		encodeCommand = new Command("Encode", Command.BACK, 2);
		this.previous = previous;
		infoForm = new Form("INFO");
		infoForm.addCommand(okCommand);
		infoForm.setCommandListener(this);

		textField = new TextField("Encode String",
			"http://www.qrdemo.example/QRCode/demo.png", 42, TextField.ANY);

		this.addCommand(backCommand);
		this.addCommand(encodeCommand);
		this.setCommandListener(this);
		this.append(textField);
	}

	public final void commandAction(Command c, Displayable s) {
		if (c == encodeCommand) {
			text = textField.getString();
			
			infoForm.deleteAll();
			infoForm.append("Encoding, please wait... \n");
			J2MEQRCodeMidlet.display.setCurrent(infoForm);

			new Thread(new EncodeTask(this)).start();
			return;
		}
		if (c == backCommand) {
			J2MEQRCodeMidlet.display.setCurrent(previous);
			return;
		}
		if (c == okCommand) {
			J2MEQRCodeMidlet.display.setCurrent(this);
			return ;
		}
	}
	
	private byte[] matrixToBytes(boolean[][] matrix) {
		// Assumes a square matrix and lays it out column-major by first index. Each entry holds 1
		// for a set module and 0 otherwise. With 21 modules, matrix[2][1] goes to index 2 + 1*21 =
		// 23.
		byte[] qrData = new byte[matrix.length * matrix.length];
		for(int i=0; i<matrix.length; i++)
			for(int j=0; j<matrix.length; j++) {
				qrData[i + j*(matrix.length)] = 0;
				if(matrix[i][j]) { qrData[i + j*(matrix.length)] = 1; }
			}
		return qrData;
	}
	
	private Image matrixToImage(boolean[][] matrix) {
		
		// Each module is 4x4 pixels, with a 4-module white border on every side, so 21 modules
		// give a 116x116 image.
		int w = 4*(matrix.length+8), h = 4*(matrix.length+8);
		int[] pixel = new int[w*h];
		
		for(int p=0; p<(w*h); p++) pixel[p] = 0xFFFFFFFF;
		
		for(int y=0; y<matrix.length; y++)
			for(int x=0; x<matrix.length; x++)
				if(matrix[x][y])
					for(int _y=0; _y<4; _y++)
						for(int _x=0; _x<4; _x++)
							pixel[4*(x+4) + _x + (4*(y+4) + _y)*w] = 0;

		return Image.createRGBImage(pixel, w, h, false);
	}
	
    static byte[]  setData(EncodeForm F, byte[] qrData){ return F.qrData=qrData; } 
    static byte[]  getData(EncodeForm F){ return F.qrData; }    	
    static QRCodeImage getEncoded(EncodeForm F){ return F.qrEncoded; }    	
    static Form    getInfoForm(EncodeForm F){ return F.infoForm; }    	
    static QRCodeImage setEncoded(EncodeForm F, QRCodeImage qrEncoded){ return F.qrEncoded=qrEncoded; }    	
    static Image getImage(EncodeForm F){ return F.qrImage; }    	
    static Image setImage(EncodeForm F, Image qrImage){ return F.qrImage=qrImage; }    	
	static byte[] matrixToBytes(EncodeForm F, boolean[][] matrix){
			return F.matrixToBytes(matrix);
	}
	static Image matrixToImage(EncodeForm F, boolean[][] matrix){
			return F.matrixToImage(matrix);
	}
}
