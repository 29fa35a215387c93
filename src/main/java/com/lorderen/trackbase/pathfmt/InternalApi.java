package com.lorderen.trackbase.pathfmt;

import androidx.annotation.RestrictTo;

/**
 * 标记内部 API，不建议外部使用
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface InternalApi {
}
