/*
 * Holds a host and port, built from a "port|host" string, and formats them as host:port or as a
 * host:port/websocket path.
 */
package app.socket;

public final class HostPort {
   public String host;
   public final int kind;
   public int port;

   public HostPort(int kind) {
      this.kind = kind;
   }

   // Parses a "port|host" result string; on failure the port is -10000.
   public static HostPort invoke(String result) {
      String host = "jni result parse error";
      int port;
      try {
         // Limit 2 keeps any later bars in the host, so "8080|a|b" yields port 8080 and host
         // "a|b"; null input, a bad port or a missing bar falls to the catch and keeps the default
         // host text.
         String[] parts = result.split("\\|", 2);
         port = Integer.parseInt(parts[0]);
         host = parts[1];
      }
      catch (Exception e) {
         port = -10000;
      }

      HostPort hostPort = new HostPort(1);
      hostPort.port = port;
      hostPort.host = host;
      return hostPort;
   }

   public String toWebSocketPath() {
      return this.host + ':' + this.port + "/websocket";
   }

   public String toString() {
      switch (this.kind) {
         case 0:
            return this.host + ':' + this.port;
         default:
            return super.toString();
      }
   }
}
