#!/usr/bin/env bash
# Starts the Eclipse IDE 4.31, assembled from Maven Central bundles, with the org.eclipse.semantic plug-in:
#   eclipse-host/start.sh WORKSPACE                        the IDE workbench (under Xvfb when there is no display)
#   eclipse-host/start.sh WORKSPACE APPLICATION [ARGS...]  an Eclipse application, headless
# Run it from 001_semantic/: the plug-in keeps resources/registry.properties in the working directory, and the
# test composites name their ontology relative to it.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
workspace=$(realpath -m "$1")
shift
host=$root/eclipse-host/target
[ -f "$root/001_semantic/example/target/org.eclipse.semantic.example-1.0.0.jar" ] || mvn -B -q -f "$root/pom.xml" -DskipTests package
[ -f "$host/bundles/org.eclipse.equinox.launcher-1.6.700.jar" ] || mvn -B -q -f "$root/eclipse-host/pom.xml" dependency:copy-dependencies -DoutputDirectory="$host/bundles"
java "$root/eclipse-host/HostSetup.java" "$host/bundles" "$host/configuration" \
  "$root/001_semantic/target/org.eclipse.semantic-1.0.0.jar" "$root/001_semantic/example/target/org.eclipse.semantic.example-1.0.0.jar"
launch=(java -Dosgi.framework="file:$host/bundles/org.eclipse.osgi-3.19.0.jar" -jar "$host/bundles/org.eclipse.equinox.launcher-1.6.700.jar"
  -clean -configuration "$host/configuration" -data "$workspace" -consoleLog -application)
if [ $# -gt 0 ]; then
  exec "${launch[@]}" "$@"
fi
# the workbench needs GTK 3, and Xvfb when there is no display
ldconfig -p | grep -q libgtk-3.so.0 && command -v xvfb-run >/dev/null || { apt-get update -qq && apt-get install -y -qq libgtk-3-0 xvfb; }
if [ -z "${DISPLAY:-}" ]; then
  exec xvfb-run -a "${launch[@]}" org.eclipse.ui.ide.workbench
fi
exec "${launch[@]}" org.eclipse.ui.ide.workbench
