/*
 * Builds an Equinox configuration from a folder of Maven-resolved jars. Jars with a
 * Bundle-SymbolicName are used as they are, except the framework org.eclipse.osgi. commons-jxpath
 * is rewritten with some imports made optional, and the listed manifest-less jars are merged into
 * one batik bundle. Plug-in jars given after the two folders are appended. Rewritten jars go to
 * CONFIGURATION_DIR/fixed, and config.ini references every bundle in place.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;

/**
 * Assembles the Eclipse host from the bundles Maven resolved, with the two manifest fix-ups they need, and writes
 * config.ini. Arguments: BUNDLES_DIR CONFIGURATION_DIR PLUGIN_JAR...
 */
public class HostSetup {
	/** Jars without OSGi manifest that org.eclipse.e4.ui.css.core needs, merged into one bundle. */
	static final List<String> BATIK = List.of("batik-css", "batik-util", "batik-i18n", "batik-constants",
			"batik-shared-resources", "xmlgraphics-commons", "xml-apis-ext", "commons-logging");
	/** The imports of commons-jxpath that no bundle here exports. */
	static final List<String> OPTIONAL = List.of("javax.servlet", "org.apache.commons.beanutils", "org.jdom");

	public static void main(String[] args) throws IOException {
		Path configuration = Paths.get(args[1]).toAbsolutePath();
		Path fixed = Files.createDirectories(configuration.resolve("fixed"));
		List<Path> bundles = new ArrayList<>();
		List<JarFile> batik = new ArrayList<>();
		List<Path> jars;
		try (var list = Files.list(Paths.get(args[0]).toAbsolutePath())) {
			// Sorting fixes the bundle order in config.ini. It also decides which batik jar's
			// entry wins when two share a name, because write keeps the first.
			jars = list.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList());
		}
		for (Path jar : jars) {
			JarFile file = new JarFile(jar.toFile());
			String name = jar.getFileName().toString();
			String symbolicName = symbolicName(file.getManifest());
			// Matched by file name and tested first, so commons-jxpath is rewritten with or
			// without a symbolic name.
			if (name.startsWith("commons-jxpath")) {
				Manifest manifest = file.getManifest();
				manifest.getMainAttributes().putValue("Import-Package", optionalImports(manifest.getMainAttributes().getValue("Import-Package")));
				bundles.add(write(fixed.resolve(name), manifest, List.of(file)));
			} else if (symbolicName == null && BATIK.stream().anyMatch(name::startsWith)) {
				batik.add(file);
			} else if (symbolicName != null && !symbolicName.equals("org.eclipse.osgi")) {
				bundles.add(jar);
			}
		}
		// The bundle is written even with no batik jar, then with an empty Export-Package.
		bundles.add(write(fixed.resolve("org.apache.batik.css_1.17.0.jar"), batikManifest(batik), batik));
		for (int i = 2; i < args.length; i++) {
			bundles.add(Paths.get(args[i]).toAbsolutePath());
		}

		StringBuilder config = new StringBuilder("osgi.bundles=");
		for (Path bundle : bundles) {
			String symbolicName = symbolicName(new JarFile(bundle.toFile()).getManifest());
			// Only the first entry follows the '=' directly, and the others get a comma. The
			// colons are escaped because config.ini is read as a properties file.
			config.append(config.charAt(config.length() - 1) == '=' ? "" : ",").append("reference\\:file\\:").append(bundle);
			// These three start at level 2 and core.runtime at the default level 4. The other
			// bundles are installed but not started.
			if (List.of("org.eclipse.equinox.common", "org.apache.felix.scr", "org.eclipse.equinox.event").contains(symbolicName)) {
				config.append("@2\\:start");
			} else if (symbolicName.equals("org.eclipse.core.runtime")) {
				config.append("@start");
			}
		}
		config.append("\nosgi.bundles.defaultStartLevel=4\neclipse.ignoreApp=false\nosgi.noShutdown=false\n");
		Files.writeString(configuration.resolve("config.ini"), config);
	}

	static String symbolicName(Manifest manifest) {
		String value = manifest == null ? null : manifest.getMainAttributes().getValue("Bundle-SymbolicName");
		// Drops the directives after the first ';', so "a.b;singleton:=true" gives "a.b".
		return value == null ? null : value.split(";")[0].trim();
	}

	/** Marks the import clauses of OPTIONAL packages resolution:=optional; commas inside quotes are no separators. */
	static String optionalImports(String imports) {
		List<String> clauses = new ArrayList<>();
		int start = 0;
		boolean quoted = false;
		// Running to i == length closes the last clause, which has no trailing comma. Quotes stop
		// the split inside a version range, so javax.servlet;version="[2.4,3)",org.x gives two
		// clauses, and only the first gets ;resolution:=optional.
		for (int i = 0; i <= imports.length(); i++) {
			if (i == imports.length() || (imports.charAt(i) == ',' && !quoted)) {
				String clause = imports.substring(start, i).trim();
				clauses.add(OPTIONAL.stream().anyMatch(clause::startsWith) ? clause + ";resolution:=optional" : clause);
				start = i + 1;
			} else if (imports.charAt(i) == '"') {
				quoted = !quoted;
			}
		}
		return String.join(",", clauses);
	}

	/** One bundle exporting every package of the batik jars, the SAC API at its version 1.3.0. */
	static Manifest batikManifest(List<JarFile> jars) {
		Set<String> packages = new TreeSet<>();
		for (JarFile jar : jars) {
			for (Enumeration<? extends ZipEntry> e = jar.entries(); e.hasMoreElements();) {
				String entry = e.nextElement().getName();
				// Each file outside META-INF adds its folder as a package, so
				// org/w3c/css/sac/X.class adds org.w3c.css.sac. Root files and directory entries
				// add nothing.
				if (!entry.endsWith("/") && entry.contains("/") && !entry.startsWith("META-INF")) {
					packages.add(entry.substring(0, entry.lastIndexOf('/')).replace('/', '.'));
				}
			}
		}
		Manifest manifest = new Manifest();
		Attributes main = manifest.getMainAttributes();
		main.putValue("Manifest-Version", "1.0");
		main.putValue("Bundle-ManifestVersion", "2");
		main.putValue("Bundle-SymbolicName", "org.apache.batik.css");
		main.putValue("Bundle-Version", "1.17.0");
		main.putValue("Export-Package", packages.stream()
				.map(p -> p.startsWith("org.w3c.css.sac") ? p + ";version=\"1.3.0\"" : p).collect(Collectors.joining(",")));
		main.putValue("DynamicImport-Package", "*");
		return manifest;
	}

	/** Writes the entries of the jars, the first of each name, under the given manifest. */
	static Path write(Path target, Manifest manifest, List<JarFile> jars) throws IOException {
		// The manifest names are seeded so the source jars' copies are skipped, since
		// JarOutputStream already wrote the given manifest. Signature files are left out too.
		Set<String> written = new TreeSet<>(List.of(JarFile.MANIFEST_NAME, "META-INF/"));
		try (OutputStream out = Files.newOutputStream(target); JarOutputStream jar = new JarOutputStream(out, manifest)) {
			for (JarFile source : jars) {
				for (Enumeration<? extends ZipEntry> e = source.entries(); e.hasMoreElements();) {
					ZipEntry entry = e.nextElement();
					if (written.add(entry.getName()) && !entry.getName().matches("META-INF/.*\\.(SF|RSA|DSA)")) {
						jar.putNextEntry(new ZipEntry(entry.getName()));
						try (InputStream in = source.getInputStream(entry)) {
							in.transferTo(jar);
						}
					}
				}
			}
		}
		return target;
	}
}
