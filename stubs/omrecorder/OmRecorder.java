package omrecorder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for OmRecorder's factory: wav(...) records 16-bit PCM from the transport into a file
 * on a background thread and, on stop, writes the RIFF/WAVE header in front of it.
 */
public final class OmRecorder {

    private OmRecorder() {
    }

    public static Recorder wav(PullTransport pullTransport, File file) {
        // Casts to PullTransport.Default, so any other PullTransport throws ClassCastException
        // here, while OmRecorder's wav takes any PullTransport.
        return new Wav((PullTransport.Default) pullTransport, file);
    }

    private static final class Wav implements Recorder {
        private static final int HEADER = 44;
        private final PullTransport.Default transport;
        private final File file;
        private RandomAccessFile out;
        private Thread thread;

        Wav(PullTransport.Default transport, File file) {
            this.transport = transport;
            this.file = file;
        }

        @Override
        public void startRecording() {
            try {
                out = new RandomAccessFile(file, "rw");
                out.setLength(0);
                out.write(new byte[HEADER]);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            final OutputStream stream = new OutputStream() {
                @Override
                public void write(int b) throws IOException {
                    out.write(b);
                }

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    out.write(b, off, len);
                }
            };
            thread = new Thread(() -> {
                try {
                    transport.start(stream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }, "omrecorder");
            thread.start();
        }

        @Override
        public void stopRecording() {
            transport.stop();
            try {
                thread.join();
                long dataLength = out.length() - HEADER;
                out.seek(0);
                out.write(header(dataLength));
                out.close();
            } catch (IOException | InterruptedException e) {
                throw new RuntimeException(e);
            }
        }

        private byte[] header(long dataLength) {
            int channels = transport.source().channelCount();
            int rate = transport.source().frequency();
            ByteBuffer h = ByteBuffer.allocate(HEADER).order(ByteOrder.LITTLE_ENDIAN);
            h.put(new byte[] {'R', 'I', 'F', 'F'}).putInt((int) (dataLength + 36));
            h.put(new byte[] {'W', 'A', 'V', 'E', 'f', 'm', 't', ' '}).putInt(16);
            h.putShort((short) 1).putShort((short) channels).putInt(rate)
                    .putInt(rate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
            h.put(new byte[] {'d', 'a', 't', 'a'}).putInt((int) dataLength);
            return h.array();
        }
    }
}
