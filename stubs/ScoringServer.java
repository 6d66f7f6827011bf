// Stand-in for the event's scoring server, which can't be had here. It takes the scores that
// NetworkManager POSTs as JSON, keeps those of the allowed referees and answers 200, and answers
// 400, which the app takes as "not allowed to score", to any other referee.
// Start: java stubs/ScoringServer.java <port> <referees>, for example java stubs/ScoringServer.java 8080 1,2
// and enter http://127.0.0.1:<port>/score as the scoring URL in the app's settings.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScoringServer {

    // One "name": value pair of the flat JSON object that a score is sent as.
    private static final Pattern FIELD = Pattern.compile( "\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))" );

    private static final List<Map<String, String>> scores = new ArrayList<>();
    private static Set<String> referees;

    public static void main( String[] args ) throws IOException {
        int port = Integer.parseInt( args[ 0 ] );
        referees = new HashSet<>( Arrays.asList( args[ 1 ].split( "," ) ) );

        HttpServer server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), port ), 0 );
        server.createContext( "/", new HttpHandler() {
            @Override
            public void handle( HttpExchange exchange ) throws IOException {
                receive( exchange );
            }
        } );
        server.start();
        System.out.println( "Scoring server listening on http://127.0.0.1:" + port + "/score for referees " + referees );
    }

    private static void receive( HttpExchange exchange ) throws IOException {
        Map<String, String> score = parse( new String( exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8 ) );
        String referee = score.get( "referee" );
        if ( !referees.contains( referee ) ) {
            System.out.println( "refused: referee " + referee + " may not score" );
            answer( exchange, 400, "{\"error\":\"referee " + referee + " may not score\"}" );
            return;
        }
        scores.add( score );
        System.out.println( score.get( "scorer" ) + " " + score.get( "scoreName" ) + " value=" + score.get( "scoreValue" )
                + " referee=" + referee + " ip=" + score.get( "mobileIp" ) + " battery=" + score.get( "batterylevel" )
                + " generated=" + score.get( "generated" ) );
        answer( exchange, 200, "{\"scores\":" + scores.size() + "}" );
    }

    private static Map<String, String> parse( String json ) {
        Map<String, String> fields = new HashMap<>();
        Matcher matcher = FIELD.matcher( json );
        while ( matcher.find() ) {
            fields.put( matcher.group( 1 ), matcher.group( 2 ) != null ? matcher.group( 2 ) : matcher.group( 3 ) );
        }
        return fields;
    }

    private static void answer( HttpExchange exchange, int status, String json ) throws IOException {
        byte[] body = json.getBytes( StandardCharsets.UTF_8 );
        exchange.getResponseHeaders().set( "Content-Type", "application/json" );
        exchange.sendResponseHeaders( status, body.length );
        try ( OutputStream out = exchange.getResponseBody() ) {
            out.write( body );
        }
    }
}
