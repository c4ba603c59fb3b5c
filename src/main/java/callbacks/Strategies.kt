package callbacks

import app.core.FileUtils

/** The strategy AppUtils.createStrategy picks for type 1. */
class AlternateStrategy : FileUtils()

/** The strategy AppUtils.createStrategy picks for every type but 1. */
class DefaultStrategy : FileUtils()
