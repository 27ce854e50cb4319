/*
 * Keeps itself in a static field for the menu's alerts and exit, then shows a five-item menu
 * canvas whose first item starts 30 pixels down.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet {
    public Menu MainMenu;
    public Display display;
    public static Main midlet;
 
    public void startApp() {
        // Must be set before any key reaches the menu.
        midlet = this;
        display = Display.getDisplay(this);
        String[] text = new String[5]; // Текст пунктов меню
        text[0] = "Начать";
        text[1] = "Продолжить";
        text[2] = "Настройки";
        text[3] = "Информация";
        text[4] = "Выход";
        MainMenu = new Menu(text, 30);
        display.setCurrent(MainMenu);
    }
    public void pauseApp() {
    }
    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }
    public void exitMIDlet() {
        destroyApp(true);
        notifyDestroyed();
    }
}
