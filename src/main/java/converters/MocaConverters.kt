package converters

import androidx.room.TypeConverter
import com.alratia.xpresso.data.entity.QuestionEntity
import com.alratia.xpresso.data.entity.TestEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room converters for the entity columns that hold lists: each list is stored as its JSON text.
 * A null list is stored as NULL and read back as null.
 */
class MocaConverters {
    /**
     * Reused by every conversion this converter instance makes.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromTestEntityList(value: ArrayList<TestEntity>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toTestEntityList(value: String?): ArrayList<TestEntity>? =
        value?.let { gson.fromJson(it, object : TypeToken<ArrayList<TestEntity>>() {}.type) }

    @TypeConverter
    fun fromQuestionEntityList(value: ArrayList<QuestionEntity>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun toQuestionEntityList(value: String?): ArrayList<QuestionEntity>? =
        value?.let { gson.fromJson(it, object : TypeToken<ArrayList<QuestionEntity>>() {}.type) }
}
