import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public class SaveMap {
	/** A failed save throws, so that the caller can tell. */
	public SaveMap(String path, int[][] ArrayOfMap) throws IOException { // ( путь к файлу, массив карты )
		FileConnection fc = null;
		DataOutputStream os = null;
		try {
		   // The given name is placed under the e:/ file root.
		   fc = (FileConnection) Connector.open("file:///e:/" + path);
		   if (!fc.exists())
			   fc.create();
		   // Создание потока данных
		   os = fc.openDataOutputStream();
		   // Запишем карту в файл
		   writeMap(os, ArrayOfMap);
		   // Вывод потока данных
		   os.flush();
		  } finally {
		   // Закрываем поток
		   if (os != null)
			   os.close();
		   // Закрываем соединение с файлом
		   if (fc != null)
			   fc.close();
		  }
	}
	/**
	 * Format: a width byte, a height byte, then one byte per cell, row by row. writeByte keeps
	 * only the low 8 bits.
	 */
	private void writeMap(DataOutputStream dos, int[][] array) throws IOException {
			dos.writeByte(Editor.MapWidth);
			dos.writeByte(Editor.MapHeight);
			for (int i = 0; i < Editor.MapHeight; i++)
				for (int j = 0; j < Editor.MapWidth; j++)
					dos.writeByte( array [ i ][ j ] );
	  }
}
