package com.ixvonix.goodsowner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixvonix.goodsowner.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command's runner (not a test: its name keeps it out of the test run). Starts the stub
 * server, launches LogoActivity as the launcher does, lets it reach the home screen, prints the
 * texts that the screen shows and saves a picture of it in target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		System.out.println("stub server: " + server.apiRoot());
		MainActivity main = startApp();
		Thread.sleep(500); // the banner pictures load off the main thread
		settle();
		View screen = main.getWindow().getDecorView();
		System.out.println("screen: " + main.getClass().getSimpleName());
		for (String text : texts(screen)) {
			System.out.println("  " + text);
		}
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/start-screen.png");
	}
}
