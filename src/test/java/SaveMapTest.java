import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SaveMapTest {
	@Test
	public void saveTapWritesSizesAndOneBytePerCell() throws Exception {
		GlobalEditor ed = Host.editor();
		File ark = new File(Host.E, "Map.ark");
		ark.delete();
		Host.drag(-40, 0);
		Host.key(Canvas.KEY_NUM9);
		int[][] map = Host.editorOf(ed).getArrayOfMap();
		byte[] expected = new byte[2 + 16 * 16];
		expected[0] = 16;
		expected[1] = 16;
		for (int i = 0; i < 16; i++)
			for (int j = 0; j < 16; j++)
				expected[2 + i * 16 + j] = (byte) map[i][j];
		Host.tap(GlobalEditor.ScreenWidth - 4, 4);
		Host.await(() -> ark.length() == expected.length);
		assertArrayEquals(expected, Files.readAllBytes(ark.toPath()));
	}
}
