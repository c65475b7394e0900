/* Stand-in for the host's plug-in engine: the base of a plug-in's lifecycle class. */
package org.platonos.pluginengine;

public class PluginLifecycle {

	public void start() {
	}
}
