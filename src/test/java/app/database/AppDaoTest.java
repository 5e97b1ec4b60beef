package app.database;

import static org.junit.Assert.assertEquals;

import com.zentelin.assistivetouch.database.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.assistive.touch.entities.AppEntity;

@RunWith(RobolectricTestRunner.class)
public class AppDaoTest {

    @After
    public void tearDown() {
        AppDatabase.instance = null;
    }

    private AppDao dao() {
        return AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getAppDao();
    }

    @Test
    public void rowsSurviveReopeningAndDeleteRemovesOnlyThatPackage() {
        AppDatabase.instance = null;
        for (String pkg : new String[] {"com.a", "com.b", "com.c"}) {
            AppEntity entity = new AppEntity();
            entity.packageName = pkg;
            dao().insert(entity);
        }
        dao().deleteByPackage("com.b");

        AppDatabase.instance.close();
        AppDatabase.instance = null;
        List<AppEntity> apps = dao().getAll();
        assertEquals(2, apps.size());
        assertEquals("com.a", apps.get(0).packageName);
        assertEquals("com.c", apps.get(1).packageName);
        assertEquals(3, apps.get(1).appid);
    }
}
