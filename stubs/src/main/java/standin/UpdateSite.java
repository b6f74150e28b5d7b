// Stand-in for the plug-in site's update check: "java -cp stubs.jar standin.UpdateSite PORT ID=VERSION..."
// answers /legacy/update.php?resource=ID on this machine with the version published for ID, and 404 for
// any other resource.
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class UpdateSite {
	public static HttpServer start(int port, String... versions) throws IOException {
		Map<String, String> published = new HashMap<>();
		for (String version : versions) {
			published.put(version.split("=")[0], version.split("=")[1]);
		}
		HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		site.createContext("/legacy/update.php", exchange -> {
			String version = published.get(String.valueOf(exchange.getRequestURI().getQuery()).replace("resource=", ""));
			if (version == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = version.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		site.start();
		return site;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Update site on port " + start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length)).getAddress().getPort());
	}
}
