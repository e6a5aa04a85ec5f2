/*
 * Tests utils.fetchLite and utils.main against a throwaway HTTP server on the loopback address.
 * Before each test, a new server starts, and its handler records the request's Authorization
 * header in seenAuth. Each test then fetches into a file in a temporary folder. It checks either
 * the header the server saw or the saved bytes.
 */
package velretro;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Base64;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class utilsTest
  {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private HttpServer server;
  /**
   * seenAuth holds the header from the latest request, or null when none was sent.
   */
  private String url, out, seenAuth;

  // Serves "served body", or 401 to any Authorization but alice:secret.
  @Before public void start() throws IOException
    {
    // Port 0 lets the system pick a free port, which the URL reads back afterwards.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", x ->
      {
      seenAuth = x.getRequestHeaders().getFirst("Authorization");
      // A request with no Authorization header is accepted, which the empty-user test relies on.
      boolean ok = seenAuth == null
        || seenAuth.equals("Basic " + Base64.getEncoder().encodeToString("alice:secret".getBytes()));
      byte[] body = "served body".getBytes();
      // A length of -1 sends the 401 with no body.
      x.sendResponseHeaders(ok ? 200 : 401, ok ? body.length : -1);
      if (ok)
        x.getResponseBody().write(body);
      x.close();
      });
    server.start();
    url = "http://127.0.0.1:" + server.getAddress().getPort() + "/f";
    out = tmp.getRoot() + "/out";
    }

  @After public void stop()
    {
    server.stop(0);
    }

  private String fetched() throws IOException
    {
    return new String(Files.readAllBytes(new File(out).toPath()));
    }

  @Test public void fetchesWithCredentials() throws IOException
    {
    utils.fetchLite(url, "alice", "secret", out);
    assertNotNull(seenAuth);
    assertEquals("served body", fetched());
    }

  @Test public void emptyUserSendsNoCredentials() throws IOException
    {
    utils.fetchLite(url, "", "", out);
    assertNull(seenAuth);
    assertEquals("served body", fetched());
    }

  @Test public void wrongPasswordThrowsAndWritesNothing()
    {
    assertThrows(IOException.class, () -> utils.fetchLite(url, "alice", "wrong", out));
    // A rejected fetch must not leave even an empty output file.
    assertFalse(new File(out).exists());
    }

  @Test public void mainFetchesItsFourArguments() throws IOException
    {
    utils.main(new String[] {url, "alice", "secret", out});
    assertEquals("served body", fetched());
    }
  }
