/*
 * Builds an uncompressed 24-bit BMP from a MIDP Image entirely in memory, then writes it in one go
 * through a JSR-75 FileConnection, creating the file if it does not exist.
 */
import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Image;

public class SaveBmp { // Сохранение изображения в 24-битный BMP
	public static void savebmp(Image image, String path) throws IOException {
		int w = image.getWidth();
		int h = image.getHeight();
		// For example, w=3 gives 9 pixel bytes, which round up to 12.
		int row = (w * 3 + 3) / 4 * 4; // Строка, дополненная до кратной 4
		// The header is 54 bytes, and padding and unset header fields stay zero because Java
		// zero-fills new arrays.
		byte[] bmp = new byte[54 + row * h];
		int[] rgb = new int[w * h];
		image.getRGB(rgb, 0, w, 0, 0, w, h);
		bmp[0] = 'B';
		bmp[1] = 'M';
		put(bmp, 2, bmp.length); // Размер файла
		put(bmp, 10, 54);        // Начало пикселей
		put(bmp, 14, 40);        // Размер заголовка
		put(bmp, 18, w);
		put(bmp, 22, h);
		bmp[26] = 1;             // Плоскости
		bmp[28] = 24;            // Бит на пиксель
		put(bmp, 34, row * h);
		for (int y = 0; y < h; y++) { // Строки снизу вверх
			// A positive height in the header means rows are stored bottom-up, so image row 0
			// lands in the last file row.
			int p = 54 + (h - 1 - y) * row;
			for (int x = 0; x < w; x++) {
				int c = rgb[y * w + x];
				// The cast keeps the low 8 bits, and the alpha in bits 24-31 is dropped.
				bmp[p++] = (byte) c;         // Синий
				bmp[p++] = (byte) (c >> 8);  // Зелёный
				bmp[p++] = (byte) (c >> 16); // Красный
			}
		}
		FileConnection fc = (FileConnection) Connector.open("file://" + path);
		try {
			if (!fc.exists()) {
				fc.create();
			}
			// Truncating stops an existing longer file from keeping old bytes after the new image.
			fc.truncate(0);
			OutputStream out = fc.openOutputStream();
			out.write(bmp);
			out.close();
		} finally {
			fc.close();
		}
	}

	static void put(byte[] b, int i, int v) { // Запись int в little-endian
		b[i] = (byte) v;
		b[i + 1] = (byte) (v >> 8);
		b[i + 2] = (byte) (v >> 16);
		b[i + 3] = (byte) (v >> 24);
	}
}
