/* Stand-in for the host's datatype structure. */
package es.uvigo.ei.aibench.core.datatypes.annotation;

public enum Structure {
	SIMPLE, LIST, COMPLEX
}
