package app.core

/** Base of the two strategies that AppUtils.createStrategy picks between. */
abstract class FileUtils
