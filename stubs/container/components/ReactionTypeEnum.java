/* Stand-in for the modelling library's reaction type. */
package container.components;

public enum ReactionTypeEnum {
	Internal, Drain
}
