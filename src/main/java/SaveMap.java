import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public class SaveMap {
	public SaveMap(String path, int[][] ArrayOfMap) { // ( путь к файлу, массив карты )
		try {
		   // The given name is placed under the e:/ file root.
		   FileConnection fc = (FileConnection) Connector.open("file:///e:/" + path);
		   if (!fc.exists())
			   fc.create();
		   // Создание потока данных
		   DataOutputStream os = fc.openDataOutputStream();
		   // Запишем карту в файл
		   writeMap(os, ArrayOfMap);
		   // Вывод потока данных
		   os.flush();
		   // Закрываем поток
		   os.close();
		   // Закрываем соединение с файлом
		   fc.close();
		  } catch (Exception e) { e.printStackTrace(); }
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
