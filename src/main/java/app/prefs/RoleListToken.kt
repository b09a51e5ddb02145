/*
 * Captures the generic List<Role> type so Gson can rebuild stored role lists.
 */
package app.prefs

import com.solveza.connect.data.enums.Role
import com.google.gson.reflect.TypeToken

class RoleListToken : TypeToken<List<Role>> () {}
