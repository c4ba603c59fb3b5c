package engine

/** Holds the resource of one load (kind 17 of ArtemisWorker keeps it; no member is called). */
interface ResourceHolder
