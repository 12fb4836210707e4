/*
 * Adapts a local file to IMediaDataSource, so the player can pull bytes through readAt at any
 * position. The file is opened read-only and its length is cached once at construction.
 */
package tv.danmaku.ijk.media.video.view;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class FileMediaDataSource implements IMediaDataSource {
    private RandomAccessFile file;
    private long fileSize;

    public FileMediaDataSource(File file) throws IOException {
        this.file = new RandomAccessFile(file, "r");
        fileSize = this.file.length();
    }

    @Override
    public void close() throws IOException {
        // After close, getSize reports 0 and file is null, so readAt must not be called again.
        fileSize = 0;
        file.close();
        file = null;
    }

    @Override
    public long getSize() throws IOException {
        return fileSize;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // Seeking only when the file pointer differs keeps sequential reads from issuing a seek
        // each time.
        if (file.getFilePointer() != position) {
            file.seek(position);
        }
        if (size == 0) {
            return 0;
        } else {
            // Returns the count from RandomAccessFile.read, which may be less than size and is -1
            // at end of file.
            return file.read(buffer, 0, size);
        }
    }
}
