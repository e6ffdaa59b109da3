package com.evvalio.stdpma.batch.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHelper {

	static boolean isDirectoryWriteable(String directoryName)
	{
		boolean isValid = false;
		File dir = new File(directoryName);

		// A path that does not exist fails isDirectory, so the result is false.
		if(dir.isDirectory() &&  dir.exists() && dir.canWrite())
		{
			isValid = true;
		}
		return isValid;
	}

	/**
	 Finds the least recently modified file in the directory

	 @return   the oldest file
	*/
	static File findOldestFile(String dirName)
	{
		File dir = new File(dirName);
		// listFiles gives null when dirName is not a listable directory, and findOldest then
		// throws NullPointerException.
		return findOldest(dir.listFiles());
	}

	/**
	 Finds the least recently modified of the given files

	 @return   the oldest file, or null if there are none
	*/
	static File findOldest(File[] files)
	{
		File oldest = null;

		for (int i = 0; i < files.length; i++)
		{
			// The first file seeds the search. Because the comparison is strict, the earlier file
			// wins a tie on modification time. An empty array gives null.
			if (i == 0)
			{
				oldest = files[i];
			}
			else
			{
				if (files[i].lastModified() < oldest.lastModified())
				{
					oldest = files[i];
				}
			}
		}

		return oldest;
	}

	/**
	 * copies the file
	 */
	public static File copyFile(String from, String to) throws IOException {

   	File sourceFile = new File(from);
		File destFile = new File(to);

		FileInputStream source = new FileInputStream(sourceFile);
		FileOutputStream dest;
		try {
			dest = new FileOutputStream(destFile);
		} catch (IOException e) {
			try {
				source.close();
			} catch (IOException ignored) {}
			throw e;
		}
		byte[] buffer = new byte[1024];
		int bytesRead = 0;
		try {
      // The file is copied in chunks of up to 1024 bytes until read returns -1 at end of file.
      while ((bytesRead = source.read(buffer)) != -1)
      {
        dest.write(buffer, 0, bytesRead);
      }
    } finally
    {
    	// Close failures are ignored so the destination still gets closed after a failed source
    	// close.
    	if(source != null)
    	{
      	try
      	{
				  source.close();
        }catch(IOException e){}
      }

      if(dest != null)
        try{
		    dest.close();
        }catch(IOException e){}
    }
		return destFile;
	}

	/**
	 * move the file
	 */
	public static boolean moveFile(String from, String to) throws IOException
	{
	  File oldFile = new File(from);
		File newFile = new File(to);
		// Any existing target is deleted first and the result is ignored. If the rename then
		// fails, that target is already gone.
		newFile.delete();
		return oldFile.renameTo(newFile);
	}

	/**
	 * delete the file
	 */
	public static boolean removeFile(String fileToRemove) throws IOException
	{
		File newFile = new File(fileToRemove);
		return newFile.delete();
	}

	/**
	 * moves the file to the destination dir
	 */
	public static boolean moveFileToDir(String fileName, String directory)
	throws IOException
	{
		File oldFile = new File(fileName);
		// The directory is joined without a separator, so it must end with one. "/out/" gives
		// "/out/a.txt", but "/out" gives "/outa.txt".
		return moveFile(fileName, directory + oldFile.getName());
	}
}
