/*
 * Taps the editor's top-right SAVE area and compares Map.ark under the host's e:/ folder with
 * bytes built from the live map: two size bytes, then one byte per cell. Each test deletes the
 * file first. Saving finishes later, so each test waits for the expected length or content before
 * asserting.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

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
		byte[] expected = save(ed);
		Host.await(() -> ark.length() == expected.length);
		assertArrayEquals(expected, Files.readAllBytes(ark.toPath()));
		// Offset 3 is i=0, j=1 in the 2 + i * 16 + j layout, which is the cell the drag and 9 just
		// cleared.
		assertEquals("cell (1, 0) follows cell (0, 0)", 0, expected[2 + 1]);
	}

	@Test
	public void theMessageStaysUpWhileKeysWorkAndTellsAFailedSave() throws Exception {
		GlobalEditor ed = Host.editor();
		File ark = new File(Host.E, "Map.ark");
		ark.delete();
		byte[] expected = save(ed);
		Host.await(() -> ark.length() == expected.length);
		Host.key(Canvas.KEY_NUM3);
		assertEquals("the message is still up after a key", true, Host.get(ed, "Save_OK"));
		assertEquals("Сохранено!", Host.get(ed, "SaveText"));
		Host.await(() -> !(Boolean) Host.get(ed, "Save_OK"));
		ark.delete();
		// A folder with the file's name makes the next write fail, so the error text must replace
		// the success text.
		ark.mkdir();
		save(ed);
		Host.await(() -> !"Сохранено!".equals(Host.get(ed, "SaveText")));
		assertEquals("Ошибка сохранения!", Host.get(ed, "SaveText"));
		// Removing the empty folder lets later saves create the file again.
		ark.delete();
	}

	@Test
	public void aSecondSaveOverwritesMapArk() throws Exception {
		GlobalEditor ed = Host.editor();
		File ark = new File(Host.E, "Map.ark");
		ark.delete();
		save(ed);
		Host.await(() -> ark.length() > 0);
		Host.key(Canvas.KEY_NUM3);
		Host.key(Canvas.KEY_NUM5);
		byte[] second = save(ed);
		Host.await(() -> Arrays.equals(second, read(ark)));
		assertArrayEquals(second, read(ark));
	}

	/** Taps SAVE and gives the bytes that Map.ark should then hold. */
	private static byte[] save(GlobalEditor ed) throws Exception {
		// The expected bytes are taken before the tap, so they match the map as it is saved.
		int[][] map = Host.editorOf(ed).getArrayOfMap();
		byte[] expected = new byte[2 + 16 * 16];
		expected[0] = 16;
		expected[1] = 16;
		for (int i = 0; i < 16; i++)
			for (int j = 0; j < 16; j++)
				expected[2 + i * 16 + j] = (byte) map[i][j];
		Host.tap(GlobalEditor.ScreenWidth - 4, 4);
		return expected;
	}

	/**
	 * Gives null instead of throwing while the file is missing, so await can keep polling.
	 */
	private static byte[] read(File ark) {
		try {
			return Files.readAllBytes(ark.toPath());
		} catch (java.io.IOException e) {
			return null;
		}
	}
}
