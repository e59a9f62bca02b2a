// Stand-in for the store's server: /parameter?sn=SERIAL answers FOLDER/SERIAL.json. Args: PORT FOLDER
package appserver;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.file.Files;

public class ParameterServer {
  public static HttpServer start(int port, File folder) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/parameter", exchange -> {
      File file = new File(folder, exchange.getRequestURI().getQuery().substring(3) + ".json");
      exchange.sendResponseHeaders(file.isFile() ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_NOT_FOUND, file.length());
      if (file.isFile()) Files.copy(file.toPath(), exchange.getResponseBody());
      exchange.close();
    });
    server.start();
    return server;
  }

  public static void main(String[] args) throws IOException {
    start(Integer.parseInt(args[0]), new File(args[1]));
  }
}
