// Drives the stand-in server for the plug-ins' tests: enables the plug-in in target/classes, as the
// server loads a jar, in a fresh plugins/ folder, and returns what each batch of console lines printed.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Comparator;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

import com.sun.net.httpserver.HttpServer;

public class TestConsole {
	private interface Action {
		void run() throws Exception;
	}

	private static HttpServer site;
	private final Server server = new Server();
	/** What enabling the plug-in printed. */
	public final String enabled;

	/** Each config line, such as "Sound: ''", replaces the line of that key in the plug-in's config.yml. */
	public TestConsole(String... configLines) throws Exception {
		File classes = new File("target/classes");
		File plugins = new File("plugins");
		if (plugins.exists()) {
			Files.walk(plugins.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
		}
		if (configLines.length > 0) {
			String config = Files.readString(new File(classes, "config.yml").toPath());
			for (String line : configLines) {
				config = config.replaceFirst("(?m)^( *)" + line.split(":")[0] + ":.*", "$1" + line);
			}
			File data = new File(plugins, new PluginDescriptionFile(new FileInputStream(new File(classes, "plugin.yml"))).getName());
			data.mkdirs();
			Files.writeString(new File(data, "config.yml").toPath(), config);
		}
		enabled = capture(() -> server.load(classes.toURI().toURL()));
	}

	/** Starts the update site's stand-in with these versions, such as "67488=1.2", and points UpChecker at it. */
	public static void publish(String... versions) throws Exception {
		if (site != null) {
			site.stop(0);
		}
		site = UpdateSite.start(0, versions);
		System.setProperty("upchecker.site", "http://localhost:" + site.getAddress().getPort());
	}

	public String run(String... lines) throws Exception {
		return capture(() -> {
			for (String line : lines) {
				server.console(line);
			}
		});
	}

	private static String capture(Action action) throws Exception {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		System.setErr(System.out);
		try {
			action.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return buffer.toString("UTF-8");
	}
}
