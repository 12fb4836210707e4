// Stands in for the ffmpeg encoder (native, served by no registry): runs no codec; the input file after "-i" is written unchanged to the output, the last argument.
package ffmpeg;

import com.live.common.util.trim.VideoTrimCompressListener;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public final class FFmpeg {

    private FFmpeg() {
    }

    public static void execute(String[] commands, VideoTrimCompressListener listener) {
        listener.onStart();
        String input = commands[Arrays.asList(commands).indexOf("-i") + 1];
        String output = commands[commands.length - 1];
        try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            listener.onFailure(e.getMessage());
            return;
        }
        listener.onSuccess(output);
    }
}
