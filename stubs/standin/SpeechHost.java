package standin;

import com.google.cloud.speech.v1.RecognitionConfig;
import com.google.cloud.speech.v1.RecognizeRequest;
import com.google.cloud.speech.v1.RecognizeResponse;
import com.google.cloud.speech.v1.SpeechRecognitionAlternative;
import com.google.cloud.speech.v1.SpeechRecognitionResult;
import com.sun.net.httpserver.HttpServer;

import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.TlsServerCredentials;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;

/**
 * Stand-in for the Google Cloud Speech host and its OAuth token endpoint, which cannot be had
 * here. On loopback it serves
 * <ul>
 * <li>http://127.0.0.1:8444/token (token_uri of res/raw/credential.json): a new bearer token
 * for each request (the credential's refresh-token grant);</li>
 * <li>localhost:8443 (R.string.speech_endpoint): gRPC over TLS,
 * google.cloud.speech.v1.Speech/Recognize, for calls that carry an issued token. The FLAC audio
 * is decoded by Debian's flac and recognised by Debian's pocketsphinx (en-US model); each
 * utterance it hears becomes one result with one alternative.</li>
 * </ul>
 * Its TLS certificate is made at start by the JDK's keytool and becomes this JVM's trust store,
 * as a device trusts the real host's certificate.
 */
public final class SpeechHost {

    public static final int SPEECH_PORT = 8443;
    public static final int TOKEN_PORT = 8444;

    private static boolean started;
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private SpeechHost() {
    }

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        File dir = Files.createTempDirectory("speech-host").toFile();
        File keyStore = new File(dir, "localhost.p12");
        String password = UUID.randomUUID().toString();
        run(null, new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
                "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(),
                "-storepass", password, "-keypass", password);
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", password);

        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, password.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password.toCharArray());

        HttpServer tokenServer = HttpServer.create(new InetSocketAddress("127.0.0.1", TOKEN_PORT), 0);
        tokenServer.createContext("/token", exchange -> {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            // This issues a token for any request without reading its grant or client credentials,
            // unlike Google's token endpoint, which checks them.
            byte[] body = ("{\"access_token\":\"" + token + "\",\"expires_in\":3600,\"token_type\":\"Bearer\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        tokenServer.start();

        MethodDescriptor<RecognizeRequest, RecognizeResponse> recognize =
                MethodDescriptor.<RecognizeRequest, RecognizeResponse>newBuilder()
                        .setType(MethodDescriptor.MethodType.UNARY)
                        .setFullMethodName("google.cloud.speech.v1.Speech/Recognize")
                        .setRequestMarshaller(ProtoUtils.marshaller(RecognizeRequest.getDefaultInstance()))
                        .setResponseMarshaller(ProtoUtils.marshaller(RecognizeResponse.getDefaultInstance()))
                        .build();
        ServerServiceDefinition speech = ServerServiceDefinition.builder("google.cloud.speech.v1.Speech")
                .addMethod(recognize, ServerCalls.asyncUnaryCall(SpeechHost::recognize))
                .build();
        NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", SPEECH_PORT),
                        TlsServerCredentials.newBuilder().keyManager(keys.getKeyManagers()).build())
                .addService(ServerInterceptors.intercept(speech, new BearerCheck()))
                .build()
                .start();
        started = true;
    }

    private static void recognize(RecognizeRequest request, StreamObserver<RecognizeResponse> response) {
        RecognitionConfig config = request.getConfig();
        // The real Speech service also takes other encodings, sample rates and languages. This
        // host answers INVALID_ARGUMENT for anything but 16 kHz FLAC in en-US.
        if (config.getEncoding() != RecognitionConfig.AudioEncoding.FLAC
                || config.getSampleRateHertz() != 16000 || !"en-US".equals(config.getLanguageCode())) {
            response.onError(Status.INVALID_ARGUMENT
                    .withDescription("this host recognises 16 kHz FLAC in en-US only").asException());
            return;
        }
        try {
            File dir = Files.createTempDirectory("recognize").toFile();
            File flac = new File(dir, "audio.flac");
            File wav = new File(dir, "audio.wav");
            Files.write(flac.toPath(), request.getAudio().getContent().toByteArray());
            run(null, "flac", "--silent", "--decode", "--force", "-o", wav.getPath(), flac.getPath());
            String heard = run(ProcessBuilder.Redirect.DISCARD, "pocketsphinx_continuous",
                    "-infile", wav.getPath(), "-logfn", "/dev/null");
            RecognizeResponse.Builder answer = RecognizeResponse.newBuilder();
            for (String utterance : heard.split("\n")) {
                if (!utterance.trim().isEmpty()) {
                    // Each alternative carries only a transcript, with no confidence, unlike the
                    // real service.
                    answer.addResults(SpeechRecognitionResult.newBuilder().addAlternatives(
                            SpeechRecognitionAlternative.newBuilder().setTranscript(utterance.trim())));
                }
            }
            response.onNext(answer.build());
            response.onCompleted();
        } catch (IOException | InterruptedException e) {
            response.onError(Status.INTERNAL.withDescription(e.getMessage()).asException());
        }
    }

    /**
     * Runs a program; returns its standard output, or throws with its output when it fails.
     * errors: where its standard error goes, or null to keep it with the output.
     */
    private static String run(ProcessBuilder.Redirect errors, String... command)
            throws IOException, InterruptedException {
        ProcessBuilder builder = new ProcessBuilder(command);
        if (errors == null) {
            builder.redirectErrorStream(true);
        } else {
            builder.redirectError(errors);
        }
        Process process = builder.start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException(command[0] + " failed: " + out);
        }
        return out;
    }

    /**
     * Lets through only calls whose authorization header holds a token issued by /token.
     */
    private static final class BearerCheck implements ServerInterceptor {
        private static final Metadata.Key<String> AUTHORIZATION =
                Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER);

        @Override
        public <Q, A> ServerCall.Listener<Q> interceptCall(ServerCall<Q, A> call, Metadata headers,
                                                           ServerCallHandler<Q, A> next) {
            String authorization = headers.get(AUTHORIZATION);
            // Issued tokens never expire here, though /token announces 3600 seconds; Google's
            // expire.
            if (authorization == null || !authorization.startsWith("Bearer ")
                    || !tokens.contains(authorization.substring("Bearer ".length()))) {
                call.close(Status.UNAUTHENTICATED.withDescription("no valid bearer token"), new Metadata());
                return new ServerCall.Listener<Q>() {
                };
            }
            return next.startCall(call, headers);
        }
    }
}
