package result

/**
 * The result an SDK callback resumes with: a Result of the value, or of the failure when value is
 * a failure box (f7.f).
 */
@Suppress("FunctionName")
fun ResultHolder(value: Any?): Result<Any?> =
    Result.success(if (value is f7.f) Result.failure<Any?>(value.a) else Result.success(value))
