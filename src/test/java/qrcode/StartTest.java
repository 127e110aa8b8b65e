/*
 * Opens each menu screen and returns from it, then exits and checks that the MIDlet has ended.
 */
package qrcode;

import org.junit.Test;

public class StartTest extends MidletHarness {

	@Test
	public void menuOpensEachScreenAndExitEnds() throws Exception {
		select(0);
		waitFor("Encode QRCode - ");
		press("Back");
		waitFor("QRCode");
		select(1);
		waitFor("DEMO");
		press("Back");
		waitFor("QRCode");
		press("Exit");
		assertEnded();
	}
}
