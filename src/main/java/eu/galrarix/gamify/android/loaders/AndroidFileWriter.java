/*
 * Stores downloaded volume content under the app's internal files directory: media goes to
 * "games/<volumeId>" and descriptor JSON to "dsc/<id>.json". Writers create the folders they need,
 * while readers only look in folders that already exist. Files come back as raw bytes or as UTF-8
 * text, and any failure is reported as false or null rather than thrown.
 */
package eu.galrarix.gamify.android.loaders;

import android.content.Context;

import eu.galrarix.gamify.loaders.FileWriter;
import eu.galrarix.tools.types.ResDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class AndroidFileWriter implements FileWriter {

  public AndroidFileWriter( Context context ) {
    this.context = context;
  }

  public static final String TAG = "AFW";
  public Context context;

  /**
   * Returns the directory, creating it and any missing parents; returns null only when mkdirs
   * fails.
   */
  private File createFileStruct( String dirPath ){
    File fileDir = this.context.getFilesDir();
    File outDir = new File( fileDir , dirPath );
    boolean exists = outDir.exists();
    File out = null;
    if ( exists ) {
      out = outDir;
    }else{
      boolean success = outDir.mkdirs();
      if(success){
        out = outDir;
      }
    }
    return out;
  }

  /**
   * Returns null when the directory does not exist, without creating it.
   */
  private File getDir( String dirPath ){
    File fileDir = this.context.getFilesDir();
    File outDir = new File( fileDir , dirPath );
    boolean exists = outDir.exists();
    File out = null;
    if ( exists ) {
      out = outDir;
    }
    return out;
  }

  public static void printFileProp(String tag , File f){
    String msg;

    msg = "AbsolutePath: " + f.getAbsolutePath();
    msg = f.exists() + "[" +f.isFile() + "]" + "... size=" + f.length();
  }

  public static String getVolumeDirPath(String volumeId) {
    return "games"+ File.separator + volumeId ;
  }

  public static String getDescriptoraPath() {
    return "dsc";
  }
  public static String getDescriptorFileName( String id ) {
    return id+".json";
  }

  /**
   * The type must hold "file/": a descriptor named "logo" of type "file/png" gives 0 + 5 = 5, so
   * the extension is "png" and the name "logo.png".
   */
  public static String getFileName( ResDescriptor desc ) {
    String type = desc.getType();
    // the extension follows the "file/" prefix of the type
    int typeSeparationIndex  = type.indexOf( "file/" ) + 5;
    return desc.name+  "." + type.substring( typeSeparationIndex );
  }

  @Override
  public byte[] readDataFile(String volumeId, ResDescriptor desc) {
    File mediaDir = getDir( getVolumeDirPath(volumeId) );
    FileInputStream fin;
    byte[] arr = null;
    try {
      // When the volume folder is missing, mediaDir is null and the File resolves the bare file
      // name instead, so opening it fails and null is returned.
      File file = new File(mediaDir, getFileName(desc));
      printFileProp( "readDataFile" , file );
      fin = new FileInputStream(file);
      // The result is sized from the file length up front, and each 4096-byte chunk is copied in
      // at destPos, the running total of bytes read.
      arr = new byte [( int ) file.length()];
      int readSize;
      byte[] bytes = new byte[4096];
      int destPos=0;
      while( true ){
        readSize=fin.read( bytes , 0, 4096 );
        if (readSize==-1) break;
        System.arraycopy( bytes , 0 , arr , destPos , readSize );
        destPos=destPos+readSize;
      }
      fin.close();
    } catch (FileNotFoundException e) {
      // A missing file also yields null, since arr is only assigned after the stream opens.
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } finally {

    }
    return arr;
  }

  @Override
  public String readStringFile(String volumeId, ResDescriptor desc) {
    byte[] arr = readDataFile( volumeId , desc );
    // A failed read passes null through instead of decoding.
    if (arr == null) return null;
    return new String( arr , Charset.forName("UTF-8") );
  }

  @Override
  public String readDescriptor(String volumeId ) {

    FileInputStream fin;
    try {
      File dir = getDir( getDescriptoraPath() );
      // No "dsc" folder means no descriptor was ever written.
      if(dir == null) return null;
      File file = new File( dir, getDescriptorFileName(volumeId) );
      fin = new FileInputStream(file);
      byte[] arr = new byte [( int ) file.length()];
      int readSize;
      byte[] bytes = new byte[4096];
      int destPos=0;
      while( true ){
        readSize=fin.read( bytes , 0, 4096 );
        if (readSize==-1) break;
        System.arraycopy( bytes , 0 , arr , destPos , readSize );
        destPos=destPos+readSize;
      }
      fin.close();
      return new String( arr , Charset.forName("UTF-8") );
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    } finally {

    }
    return null;
  }

  @Override
  public boolean writeDescriptor( String desc , String vId) {
    try {
      // Creates the "dsc" folder on first use; an existing descriptor for the same id is
      // overwritten.
      File dir = createFileStruct( getDescriptoraPath() );
      if (dir == null) return false;
      File outFile = new File( dir  , getDescriptorFileName(vId) );
      FileOutputStream writer = new FileOutputStream( outFile );
      byte[] bytes = desc.getBytes( Charset.forName("UTF-8") );
      writer.write( bytes );
      writer.close();
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * The input stream is read to its end and left open; closing it is up to the caller. A write
   * that fails closes and deletes its partial file.
   */
  @Override
  public boolean writeFile(InputStream inputStream, String volumeId, String fileName) {
    // Declared outside the try so the catch block can close and remove a partly written file.
    File outFile = null;
    FileOutputStream writer = null;
    try {
      long totalSize=0;
      byte[] bytes = new byte[4096];
      int readSize;
      File dir = createFileStruct( getVolumeDirPath(volumeId) );
      if(dir == null) return false;
      outFile = new File( dir , fileName  );
      writer = new FileOutputStream( outFile );
      while( true ){
        readSize=inputStream.read( bytes );
        if (readSize==-1) break;
        writer.write( bytes , 0, readSize );
        totalSize += readSize;
      }
      writer.close();
      printFileProp( "writeFile" , outFile );
    } catch (IOException e) {
      e.printStackTrace();
      // A non-null writer means outFile was set and opened, so it can be deleted.
      if (writer != null) {
        try { writer.close(); } catch (IOException ignored) { }
        outFile.delete();
      }
      return false;
    }
    return true;
  }

}
