package app.sequence;

/**
 * Empty abstract layer that only places SequenceUtils beneath MesaiUtils in the hierarchy.
 */
public abstract class SequenceBase extends app.mesai.util.MesaiUtils {}
