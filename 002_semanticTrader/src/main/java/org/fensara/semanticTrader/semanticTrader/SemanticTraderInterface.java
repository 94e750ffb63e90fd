package org.fensara.semanticTrader.semanticTrader;

/**
 * @brief Extends the SemanticTraderSearchInterface interface.
 */
public interface SemanticTraderInterface extends SemanticTraderSearchInterface  { 
}
