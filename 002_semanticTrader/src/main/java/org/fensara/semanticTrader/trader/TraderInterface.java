package org.fensara.semanticTrader.trader;

/**
 * @brief Regroups the different interfaces for managing the Services have access to the 
 * Registry for the management of User, provider and components.
 */
public interface TraderInterface extends TraderPublicationInterface, TraderSearchInterface, TraderAdministrationInterface 
 { 
}
