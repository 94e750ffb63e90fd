package org.fensara.semanticTrader.util;

/**
 * This enumeration is used to set the kind of a component.
 * There are three kinds of component:
 * <ul>
 * <li>Concrete component</li>
 * <li>Abstract composite</li>
 * <li>Concrete composite</li>
 * </ul>
 */
public enum CompKind {
	/**
	 * The only kind handled as a single Component; the others are handled as a Composite.
	 */
	CONCRETE_COMPONENT,
	ABSTRACT_COMPOSITE,
	CONCRETE_COMPOSITE
}
