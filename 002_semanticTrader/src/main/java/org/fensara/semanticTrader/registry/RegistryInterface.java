/*
 * Combines the publication, search and administration registry interfaces into one type.
 */
package org.fensara.semanticTrader.registry;

public interface RegistryInterface extends RegistryPublicationInterface,
										   RegistrySearchInterface,
										   RegistryAdministrationInterface {
}
