package belnoria.inject;

/**
 * Dagger component for belnoRia
 */
public interface BelnoRiaComponent
{
}
