/*
 * Holds the HTTP client and WebSocket of one connection and tears them down; both teardown steps
 * swallow every Throwable and null their field, so repeated calls from several callbacks do
 * nothing after the first.
 */
package app.socket;

import java.util.concurrent.ExecutorService;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

public final class SocketConnection {
   public OkHttpClient client;
   public WebSocket socket;

   public static void releaseClient(SocketConnection connection) {
      try {
         OkHttpClient client = connection.client;
         if (client != null) {
            Dispatcher dispatcher = client.dispatcher();
            ExecutorService executor = dispatcher.executorService();
            executor.shutdown();
            connection.client = null;
         }
      }
      catch (Throwable e) {
      }
   }

   public final void closeSocket() {
      try {
         WebSocket socket = this.socket;
         if (socket != null) {
            // Code 1000 is the WebSocket normal-closure status.
            socket.close(1000, "Closing Connection");
            this.socket = null;
         }
      }
      catch (Throwable e) {
      }
   }
}
