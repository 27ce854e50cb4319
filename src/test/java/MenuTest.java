/*
 * Runs the Main MIDlet in a headless emulator with a fresh temporary home directory, presses keys
 * on its menu and checks selection, exit and BMP saving.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class MenuTest { // Запуск Main в эмуляторе без экрана, как на телефоне
	File card;
	Menu menu;

	@Before
	public void startMIDlet() throws IOException {
		File home = Files.createTempDirectory("home").toFile();
		// The emulator keeps its file system under user.home, so the MIDlet path "/e:/COD" maps to
		// the card folder.
		System.setProperty("user.home", home.getPath());
		card = new File(home, ".microemulator/filesystem/e:/COD");
		Headless.main(new String[] {"--appclassloader", "system", "--impl", "org.microemu.cldc.file.FileSystem", "Main"});
		menu = Main.midlet.MainMenu;
	}

	void press(int... keys) {
		for (int k : keys) {
			menu.keyPressed(k);
		}
	}

	/**
	 * Asks the canvas for its own key code, so tests follow whatever keys the device maps.
	 */
	int key(int gameAction) {
		return menu.getKeyCode(gameAction);
	}

	@Test
	public void start() {
		assertEquals(5, menu.items.size());
		assertEquals("Начать", menu.items.elementAt(0));
		assertEquals("Выход", menu.items.elementAt(4));
		assertEquals(0, menu.selected);
	}

	@Test
	public void move() {
		press(key(Canvas.DOWN));
		assertEquals(1, menu.selected);
		press(Canvas.KEY_NUM8);
		assertEquals(2, menu.selected);
		press(key(Canvas.UP), Canvas.KEY_NUM2);
		assertEquals(0, menu.selected);
		// Selection wraps in both directions, from 0 up to 4 and from 4 down to 0, with game keys
		// and with number keys 2 and 8.
		press(key(Canvas.UP));
		assertEquals(4, menu.selected);
		press(key(Canvas.DOWN));
		assertEquals(0, menu.selected);
		press(Canvas.KEY_NUM2);
		assertEquals(4, menu.selected);
		press(Canvas.KEY_NUM8);
		assertEquals(0, menu.selected);
	}

	@Test
	public void exit() {
		press(key(Canvas.FIRE));
		assertNotNull(MIDletBridge.getMIDletContext());
		// FIRE on item 0 keeps the MIDlet running, while FIRE on item 4 ends it.
		press(key(Canvas.UP), key(Canvas.FIRE));
		assertNull(MIDletBridge.getMIDletContext());
	}

	@Test
	public void save() throws IOException {
		assertTrue(card.mkdirs());
		File bmp = new File(card, "image.bmp");
		press(Canvas.KEY_NUM5);
		assertFalse(bmp.exists());
		press(key(Canvas.UP), Canvas.KEY_NUM5);
		byte[] b = Files.readAllBytes(bmp.toPath());
		// Reads the size fields as little-endian, using only their low two bytes.
		assertEquals(54 + (menu.width * 3 + 3) / 4 * 4 * menu.height, b.length);
		assertEquals(menu.width, b[18] & 0xff | (b[19] & 0xff) << 8);
		assertEquals(menu.height, b[22] & 0xff | (b[23] & 0xff) << 8);
		assertNotNull(MIDletBridge.getMIDletContext());
	}

	@Test
	public void bmpRules() throws IOException {
		card.mkdirs();
		Image image = Image.createRGBImage(new int[] {0x010203, 0x040506, 0x070809, 0x0a0b0c, 0x0d0e0f, 0x101112}, 3, 2, false);
		SaveBmp.savebmp(image, "/e:/COD/t.bmp");
		byte[] b = Files.readAllBytes(new File(card, "t.bmp").toPath());
		// The 9 pixel bytes pad to 12 per row, so the file is 54+12*2=78 bytes, with the bottom
		// image row first and each pixel stored as blue, green, red.
		assertArrayEquals(new byte[] {'B', 'M', 78, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 3, 0, 0, 0, 2, 0, 0, 0, 1, 0, 24, 0,
				0, 0, 0, 0, 24, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				12, 11, 10, 15, 14, 13, 18, 17, 16, 0, 0, 0, 3, 2, 1, 6, 5, 4, 9, 8, 7, 0, 0, 0}, b);
	}

	@Test
	public void noFolder() {
		try {
			// The folder is not created here, so the save must throw IOException.
			SaveBmp.savebmp(Image.createImage(2, 2), "/e:/COD/image.bmp");
			fail();
		} catch (IOException e) {
		}
		press(key(Canvas.UP), Canvas.KEY_NUM5, key(Canvas.DOWN));
		assertEquals(0, menu.selected);
		assertNotNull(MIDletBridge.getMIDletContext());
	}
}
