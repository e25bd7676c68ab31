/*
 * Extracts zip archives bundled in the app's assets into a directory, with one background thread
 * working through a list of archive names. decompressAllZip splits the list and calls decompress
 * on each name, bumping a counter after each one. getCount lets a poller read how many archives
 * finished since its last call.
 */
package com.ixtetia.battleships;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DecompressHelper {
    private static Context activity = null;
    private static int decompressCount = 0;
    private static int decompressNowCount = 0;

    public synchronized static void setCount(){
        decompressCount++;
        decompressNowCount ++;
    }
    /**
     * Returns the count and resets it to zero, so each poll sees only archives finished since the
     * previous poll; synchronized with setCount so no increment is lost.
     */
    public synchronized static  int getCount(){
        int tmp_DecompressCount = decompressCount;
        decompressCount = 0;
        return  tmp_DecompressCount;
    }

    public static void init(Context context){
        activity = context;
    }

    public static void decompress(String dst, String file){
        try (InputStream is = activity.getAssets().open(file);
             ZipInputStream zis = new ZipInputStream(is)) {
            ZipEntry entry;
            entry = zis.getNextEntry();
            byte[] buffer = new byte[1024*1024];
            int len = 0;
            // Entries land beside where the archive would sit under dst, e.g. dst "/data/res/" and
            // file "pkg/a.zip" give the root "/data/res/pkg/".
            String root_dir = new File(dst+file).getParent() + File.separator;

            while (entry != null){
                File out_file = new File(root_dir + entry.getName());
                if (!entry.isDirectory()){
                    File path = out_file.getParentFile();
                    if (!path.exists()){
                        path.mkdirs();
                    }
                    out_file.createNewFile();
                    try (FileOutputStream fos = new FileOutputStream(out_file)) {
                        // read returns only the current entry's bytes, so this loop stops at the
                        // end of each entry.
                        while ((len = zis.read(buffer)) > 0){
                            fos.write(buffer,0,len);
                        }
                    }
                } else {
                    out_file.mkdirs();
                }
                entry = zis.getNextEntry();
            }
        }catch (IOException e){
            e.printStackTrace();
        }
    }


    public static void decompressAllZip(final String zipList, final String strSeq, final String dst){
        System.out.println("DecompressHelper.decompressAllZip");
        Thread cThread = new Thread() {
            @Override
            public void run() {
                // strSeq is a regular expression for split; trailing empty pieces are dropped and
                // other empty names are skipped below, e.g. ";a.zip;b.zip" split on ";" extracts
                // a.zip and b.zip.
                String[] zipArray = zipList.split(strSeq);

                for(String filename : zipArray){
                    if(!filename.equals("")){
                        DecompressHelper.decompress(dst, filename);
                        // Counted even when extraction failed, since decompress catches its own
                        // IOException.
                        DecompressHelper.setCount();
                    }
                }

            }
        };
        cThread.start();
    }
}
