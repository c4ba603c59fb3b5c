package dynamic

/** A task run once its view data is ready; ArtemisWorker implements it for its run(). */
interface DynamicViewHolder : Runnable
