/*
 * Draws a full-screen vertical menu over a grey background and moves a highlight with the up and
 * down keys or digits 2 and 8, wrapping at both ends. paint lays items out from baseSpace downward
 * one font height apart and highlights the index held in selected, which keyPressed changes before
 * calling repaint. With the last item selected, the centre key or 5 writes a new screen-sized
 * image to a file through SaveBmp, and the fire game action exits through Main.midlet.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Menu extends Canvas { // Класс меню
	int width;  // Ширина
	int height; // Высота
	int space = 50;
	int baseSpace;
	Vector items = new Vector(); //Хранение пунктов
	int selected = 0;
	Image image;
	Graphics graphics;
	Font font = Font.getDefaultFont();
	static SaveBmp saveBmp;
	public Menu(String[] str, int baseSpace) {
		setFullScreenMode(true);
		width = getWidth();
		height= getHeight();
		this.baseSpace = baseSpace;
		saveBmp = new SaveBmp(); 
		image = Image.createImage(width, height);
		graphics = image.getGraphics();
		for (int i = 0; i < str.length; i++) {
			items.addElement(str[i]); // Добавление пукта в Vector
		}
	}
	
	// Отрисовка
	public void paint(Graphics g) {
		// Reset on each paint because the loop below advances space; with baseSpace 30 and a
		// 15-pixel font, items start at 30, 45 and 60.
		space = baseSpace;
		g.setColor(200,200,200);
		g.fillRect(0,0,width, height);
		
		g.setColor(150, 150, 150);
		// Full circles in light grey, then half and quarter sectors from 45 degrees in darker
		// shades, give each circle three tones.
		g.fillArc(15,15,60,60,45,360); // Отрисовка фона
		g.fillArc(60,90,60,60,45,360);
		g.fillArc(160,70,20,20,45,360);
		
		g.setColor(130, 130, 130);
		g.fillArc(15,15,60,60,45,180);
		g.fillArc(60,90,60,60,45,180);
		g.fillArc(160,70,20,20,45,180);
		
		g.setColor(110, 110, 110);
		g.fillArc(15,15,60,60,45,90);
		g.fillArc(60,90,60,60,45,90);
		g.fillArc(160,70,20,20,45,90);
		
		//графика
		g.setColor(0);
		g.drawRect(0,0,width-1, height-1); // Прорисовка границ
		
		for (int i=0; i<items.size(); i++) { // Прорисовка пунктов меню
			g.drawString(""+items.elementAt(i),width/2,space,Graphics.HCENTER|Graphics.TOP);
			if (selected==i) {
				g.drawLine(1,space,width-1,space);	// Верхняя граница выделения
				g.drawLine(1,space+font.getHeight(),width-1,space+font.getHeight()); //Нижняя граница выделения
				g.setColor(230,230,230);                    // Установка цвета
				g.fillRect(1,space+1,width-2,font.getHeight()-1); // Заливка фона выделения
				// The fill above covers the first text, so the item is redrawn in blue, then black
				// is restored for the remaining items.
				g.setColor(30,10,200);
				g.drawString(""+items.elementAt(i),width/2,space,Graphics.HCENTER|Graphics.TOP);
				g.setColor(0,0,0);
			}
			space += font.getHeight(); // Переход к следующему пункту меню
		}
	}
	
	// Обработка нажатий
		public void keyPressed(int keyCode) {
		int gameAction = getGameAction(keyCode); // Подучение кода функционального действия
		
		// Сохранение изображения размером с экран в файл при выборе последнего пункта
		if ((keyCode == FIRE || keyCode == KEY_NUM5) && selected == items.size()-1) { 
			image = Image.createImage(this.width, this.height);
	        try {
	            SaveBmp.savebmp(Image.createImage(this.image, 0, 0, this.image.getWidth(), this.image.getHeight(), 0), "/e:/COD/image.bmp");
	        } catch (IOException e) {
	            // On failure an error alert shows, then the display returns to this menu.
	            Main.midlet.display.setCurrent(new Alert("Ошибка", e.getMessage(), null, AlertType.ERROR), this);
	        }
		}
		// Обработка нажатий клавишь вверх-вниз
		if ((keyCode == UP||keyCode==KEY_NUM2) && selected>=0) {
			selected--;
			repaint();
		}
		if ((keyCode==DOWN||keyCode==KEY_NUM8) && selected < items.size()) {
			selected++;
			repaint();
		}
		// The digit check stops a 2 key that also maps to the UP game action from moving the
		// highlight twice.
		if ((gameAction == UP) && keyCode!=KEY_NUM2 && selected>=0 ) {
			selected--;
			repaint();
		}
		if ((gameAction==DOWN) && keyCode!=KEY_NUM8 && selected < items.size()) {
			selected++;
			repaint();
		}
		if ((gameAction==FIRE) && keyCode!=KEY_NUM5 && selected == items.size()-1) {
			Main.midlet.exitMIDlet();
		}
		
		// Earlier steps can leave selected one past either end; with five items, DOWN at index 4
		// gives 5, reset here to 0, and UP at 0 gives -1, set below to 4.
		if ((keyCode == DOWN||keyCode==KEY_NUM8)&&selected == items.size()) { // Переход с конца списка в начало
			selected = 0;
			repaint();
		}
		if ((keyCode == UP||keyCode==KEY_NUM2)&&selected < 0) { // Переход с начала списка в конец
			selected = items.size()-1;
			repaint();
		}
		if ((gameAction == DOWN) && keyCode!=KEY_NUM8 && selected == items.size()) {
			selected = 0;
			repaint();
		}
		if ((gameAction==UP) && keyCode!=KEY_NUM2 && selected < 0) {
			selected = items.size()-1;
			repaint();
		}
	}

}
